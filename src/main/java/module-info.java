/**
 * Declares the named module with no requires or exports clauses.
 */
module Neoloadc3ml {
}
