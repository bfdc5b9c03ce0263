/**
 * How a check counts its violations
 */
public enum CheckMode {
    /**
     * SELECTIVE is the mode SpeedCheck2 passes to its base constructor.
     */
    SELECTIVE,
    PROGRESSIVE
}
