/**
 * Holds one mutable static int, value, starting at zero, with no behaviour of its own.
 */
public class PacketCounter {

    public static int value;
}
