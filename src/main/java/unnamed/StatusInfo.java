package unnamed;

/**
 * An empty final class that is held by StatsRecord's status field.
 */
public final class StatusInfo {
}
