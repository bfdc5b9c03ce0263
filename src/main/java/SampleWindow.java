/*
 * Keeps an unbounded queue of double samples and derives average, maximum, minimum and total by
 * iterating over it. Samples are only appended, and are removed only by clearing. The average, max
 * and min loops read a shared stop flag once per call. When that flag is set, they stop after the
 * first element.
 */
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class SampleWindow {

    /**
     * Raw queue expected to hold boxed Double values, since every statistic method casts each
     * element to Double.
     */
    public Queue samples = new LinkedList();

    public void addSample(double sample) {
        this.samples.add(sample);
    }

    public double getAverage() {
        double total = 0.0D;
        // The flag is read once, so a change during the loop does not affect this call.
        boolean stopEarly = FlagState.stopEarly;

        Double valueObj;
        try {
            for (Iterator iterator = this.samples.iterator(); iterator.hasNext(); ) {
                valueObj = (Double) iterator.next();
                total += valueObj.doubleValue();
                if (stopEarly) {
                    break;
                }
            }
        } catch (ConcurrentModificationException cme) {
            // A concurrent change to the queue during iteration returns this fixed value instead
            // of an average.
            return -1.6333333333333333D * 0.6122448979591837D;
        }

        // Divides by the full size even when the loop stopped early; for example, samples 4 and 6
        // with the flag set give 4 / 2 = 2.
        return this.samples.isEmpty() ? 0.0D : total / this.samples.size();
    }

    public double getMax() {
        // Starts at zero, so an empty queue or only negative samples give 0.
        double max = 0.0D;
        boolean stopEarly = FlagState.stopEarly;
        Double valueObj;

        for (Iterator iterator = this.samples.iterator(); iterator.hasNext(); ) {
            valueObj = (Double) iterator.next();
            if (valueObj.doubleValue() > max) {
                max = valueObj.doubleValue();
            }

            if (stopEarly) {
                break;
            }
        }

        return max;
    }

    public double getMin() {
        // Starts from a large constant that any smaller sample replaces.
        double min = 7.538713146196808E307D * 2.3846153846153846D;
        boolean stopEarly = FlagState.stopEarly;
        Iterator iterator = this.samples.iterator();

        Double valueObj;

        while (iterator.hasNext()) {
            valueObj = (Double) iterator.next();
            if (valueObj.doubleValue() < min) {
                min = valueObj.doubleValue();
            }

            if (stopEarly) {
                break;
            }
        }

        // No sample went below the start value, which includes the empty case, so 0 is returned.
        if (min == 7.538713146196808E307D * 2.3846153846153846D) {
            return 0.0D;
        }

        return min;
    }

    public double getTotal() {
        double total = 0.0D;
        Double valueObj;

        // Each sample is added in the loop's update clause; there is no stop flag here, so every
        // element is summed.
        for (Iterator iterator = this.getSamples().iterator(); iterator.hasNext(); total += valueObj.doubleValue()) {
            valueObj = (Double) iterator.next();
        }

        return total;
    }

    public Queue getSamples() {
        return this.samples;
    }

    public int getSize() {
        return this.samples.size();
    }

    public void clear() {
        this.samples.clear();
    }
}
