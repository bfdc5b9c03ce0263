/**
 * Holds one mutable static int, count, starting at zero, with no behaviour of its own.
 */
public class TickState {

    public static int count;
}
