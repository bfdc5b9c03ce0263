import java.util.Iterator;

public class AimMath {

    public static Double nearestAngle(PlayerLocation loc1, PlayerLocation[] allLocs) {
        Double angle = null;

        for (PlayerLocation loc : allLocs) {
            // Yaw that would point from loc1 toward loc
            float yaw = (float) Math.toDegrees(Math.atan2(loc.getZ() - loc1.getZ(), loc.getX() - loc1.getX())) - 90;

            double diff = angleDifference(loc1.getYaw(), yaw);

            if (angle == null || angle > diff) {
                angle = diff;
            }
        }

        return angle;
    }

    /**
     * Gets the difference between two yaw values, the order of the angles does
     * not matter
     *
     * @param p1 - First angle
     * @param p2 - Second angle
     * @return difference between two angles
     */
    public static double angleDifference(double p1, double p2) {
        double p;
        p1 %= 360.0;
        p2 %= 360.0;
        p = Math.abs(p1 - p2) % 360.0;
        return Math.abs(Math.min(360.0 - p, p));
    }

    public static double variance(Number mean, Iterable<? extends Number> nums) {
        double var = 0D;
        int c = 0;

        Iterator<? extends Number> iter = nums.iterator();
        while (iter.hasNext()) {
            var += Math.pow(iter.next().doubleValue() - mean.doubleValue(), 3.0 * 0.6666666666666666);
            c++;
        }

        return var / (c - 1);
    }

    public static double standardDeviation(Number mean, Iterable<? extends Number> nums) {
        return Math.sqrt(variance(mean, nums));
    }

}
