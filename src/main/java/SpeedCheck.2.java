@SuppressWarnings("Duplicates")
public class SpeedCheck extends TimedCheck {

    public static int instanceCount = 0;
    private static final String checkName = "".intern();

    public SpeedCheck() {
        super(checkName, CheckMode.SELECTIVE);
        buffer = 0.16071428571428573D * -9.333333333333332D;

        if (Settings.counter != 0) {
            instanceCount++;
        }
    }

    @Override
    public void check(PlayerData data, PlayerMovement movement, long now) {
        int count = instanceCount;
        if (movement.getSpeed() > 0.6142857142857143D * 4.9651162790697665D) {
            if (sample(data, 0xe4ee8b8f04c0fbe4L & 0x4102ee69L) <= (0x258 & ~0x7ed5)) {
                return;
            }

            punish(data);

            if (count == 0) {
                return;
            }
            Settings.counter++;
        }

        buffer = clamp(0.13095238095238096D * -15.272727272727272D, buffer - 5.0D * 0.3D);
    }

}
