/**
 * Holds one mutable static int, fallThrough, starting at zero, with no behaviour of its own.
 */
public class Flow {

    public static int fallThrough;
}
