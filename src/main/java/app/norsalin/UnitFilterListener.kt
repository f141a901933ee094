package app.norsalin

/**
 * Interface for a unit filter list, provides filter function
 *
 */
interface UnitFilterListener {
    /**
     * Filters the list of units
     *
     * @param query the query to search by
     */
    fun filterUnits(query: String)
}
