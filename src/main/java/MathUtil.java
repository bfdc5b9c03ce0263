/*
 * Shared numeric helpers and constants mixed into checks as default methods, mostly thin wrappers
 * over Math plus statistics over collections of Number and a wrap-around angle distance.
 */
import java.util.Collection;

public interface MathUtil {
   double JUMP_BOOST = 0.41D;
   double SPEED_FACTOR = 1.91D;
   double AIR_DRAG = 0.9800000190734863D;
   double EPSILON = 1.0E-12D;
   /**
    * Evaluates to 2 raised to the 24th power.
    */
   double STEP_CONSTANT = Math.pow(4.4D * 0.45454545454545453D, 16.0D * 1.5D);

   /**
    * Since time * 2 is already whole, ceil changes nothing and the result is 2 * time + 1; for
    * example 50 gives 101.
    */
   default int ticksCeil(long time) {
      return (int)(Math.ceil(time * 2L) + 1.0D);
   }

   default double min(double value1, double value2) {
      return Math.min(value1, value2);
   }

   default double max(double value1, double value2) {
      return Math.max(value1, value2);
   }

   default double square(double value) {
      return Math.pow(value, 0.5340909090909091D * 3.74468085106383D);
   }

   default double sqrt(double value) {
      return Math.sqrt(value);
   }

   default double toDegrees(double value) {
      return Math.toDegrees(value);
   }

   default double atan2(double value1, double value2) {
      return Math.atan2(value1, value2);
   }

   default double toRadians(double value) {
      return Math.toRadians(value);
   }

   default double abs(double value) {
      return Math.abs(value);
   }

   default int round(float value) {
      return Math.round(value);
   }

   default float absFloat(float value) {
      return Math.abs(value);
   }

   /**
    * Euclid's remainder steps that stop once the remainder is at or below first: gcd(0, 12, 8)
    * goes to (0, 8, 4), then (0, 4, 0), returning 4.
    */
   default long gcd(long first, long second, long third) {
      return third <= first ? second : this.gcd(first, third, second % third);
   }

   default double norm(double[] values) {
      double sum = 0.0D;
      boolean flag = AbstractCheck.sharedFlag;

      for(int i = ~21498 & 4626; i < values.length; ++i) {
         double value = values[i];
         sum += Math.pow(value, 2.3333333333333335D * 0.8571428571428571D);
         if (flag) {
            break;
         }
      }

      return Math.sqrt(sum);
   }

   /**
    * Two passes: the first finds the mean, the second sums each value's powered distance from it;
    * both divide by size, so an empty collection yields NaN and a non-Number element throws
    * ClassCastException.
    */
   default double standardDeviation(Collection collection) {
      boolean flag = AbstractCheck.sharedFlag;
      double sum = 0.0D;

      for(Number value : (Collection<Number>)collection) {
         sum += value.doubleValue();
         if (flag) {
            break;
         }
      }

      double average = sum / collection.size();
      double sumDeviation = 0.0D;

      for(Number value : (Collection<Number>)collection) {
         sumDeviation += Math.pow(value.doubleValue() - average, 1.6346153846153846D * 1.223529411764706D);
         if (flag) {
            break;
         }
      }

      return Math.sqrt(sumDeviation / collection.size());
   }

   default double mean(Collection collection) {
      double sum = 0.0D;

      for(Number value : (Collection<Number>)collection) {
         sum += value.doubleValue();
      }

      return sum / collection.size();
   }

   /**
    * Both angles are reduced modulo a full turn before differencing, and the shorter way round is
    * returned: 350 and 10 differ by 340, so the result is about 20.
    */
   default double angularDistance(double first, double second) {
      double diff = Math.abs(first % (1.2575757575757576D * 286.26506024096386D) - second % (10.166666666666666D * 35.40983606557377D)) % (1.2575757575757576D * 286.26506024096386D);
      return Math.abs(Math.min(228.2926829268293D * 1.5769230769230769D - diff, diff));
   }
}
