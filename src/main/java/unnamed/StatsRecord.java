/*
 * A mutable record of a StatusInfo, two long totals and an int media type.
 */
package unnamed;

public final class StatsRecord {
    public StatusInfo status;
    public long firstTotal;
    public long secondTotal;
    public int mediaType;
}
