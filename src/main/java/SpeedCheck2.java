/**
 * Flags horizontal movement above about 3.05 once addViolation returns more than 8. Moves at or
 * below that lower buffer by 1.5, from its start of -1.5 to a floor of -2. instanceCount counts
 * instances built while Settings.counter is nonzero. While instanceCount is nonzero, a flag also
 * bumps Settings.counter and then lowers buffer.
 */
@SuppressWarnings("Duplicates")
public class SpeedCheck2 extends TimedCheck {

    public static int instanceCount = 0;
    private static final String checkName = "".intern();

    public SpeedCheck2() {
        super(checkName, CheckMode.SELECTIVE);
        buffer = 0.16071428571428573D * -9.333333333333332D;

        if (Settings.counter != 0) {
            instanceCount++;
        }
    }

    @Override
    public void check(PlayerData data, MovementDelta movement, long now) {
        int count = instanceCount;
        if (movement.getHorizontal() > 0.6142857142857143D * 4.9651162790697665D) {
            if (addViolation(data, 0xe4ee8b8f04c0fbe4L & 0x4102ee69L) <= (0x258 & ~0x7ed5)) {
                return;
            }

            flag(data);

            if (count == 0) {
                return;
            }
            Settings.counter++;
        }

        buffer = max(0.13095238095238096D * -15.272727272727272D, buffer - 5.0D * 0.3D);
    }

}
