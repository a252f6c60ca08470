package motion;

import java.util.Arrays;

/**
 * Piecewise-linear spline over positions in [0, 1]. addPoint keeps positions sorted so
 * binarySearch can locate segments, and integral feeds a running phase into the periodic shapes
 * below.
 */
public class WaveSpline {

    float[] values = new float[0];
    double[] positions = new double[0];
    double twoPi = 2 * Math.PI;
    double[] cumulative;
    int shape;

    public void addPoint(double position, float v) {
        // binarySearch returns -(insertion point) - 1 for a missing key, so decoding it gives the
        // index that keeps positions sorted. An equal existing position yields its own index.
        int insert = Arrays.binarySearch(positions, position);
        if (insert < 0) {
            insert = -insert - 1;
        }
        int size = this.values.length;
        positions = Arrays.copyOf(positions, size + 1);
        this.values = Arrays.copyOf(this.values, size + 1);
        // cumulative is reallocated as all zeros, so integral has no stored areas until normalize
        // runs again.
        this.cumulative = new double[size + 1];

        System.arraycopy(positions, insert, positions, insert + 1,
                (size - insert));
        System.arraycopy(values, insert, values, insert + 1, (size - insert));
        this.positions[insert] = position;
        this.values[insert] = v;
    }


    /**
     * Given a linear spline return its value at x postion
     *
     * @param x postion with the spline
     * @return the interpolated value
     */

    double interpolate(double x) {
        // Clamping just inside the ends keeps x off an exact end point when the ends are 0 and 1,
        // so n - 1 and n both index a real segment.
        if (x <= 0.) x = 0.00001;
        else if (x >= 1.) x = 0.999999;

        int n = Arrays.binarySearch(positions, x);
        if (n > 0) {
            return values[n];
        } else if (n == 0) {
            return 0;
        } else {

            n = -n - 1;
            // Slope of segment n-1..n. Example: values 1 and 3 over positions 0 and 0.5 give m =
            // 4, and x = 0.25 returns 1 - 0 + 0.25 * 4 = 2.
            double m = (values[n] - values[n - 1]) / (positions[n] - positions[n - 1]);
            return values[n - 1] - m * positions[n - 1] + x * m;
        }
    }

    /**
     * Given a linear spline return its integral from 0 to x
     *
     * @param x postion with the spline
     * @return the accumulated area up to x
     */

    double integral(double x) {
        if (x < 0) x = 0;
        else if (x > 1) x = 1;

        int n = Arrays.binarySearch(positions, x);
        if (n > 0) {
            return cumulative[n];
        } else if (n == 0) {
            return 0;
        } else {

            n = -n - 1;
            double m = (values[n] - values[n - 1]) / (positions[n] - positions[n - 1]);
            // Area before the segment plus the exact area under the line from positions[n-1] to x.
            // Example: a constant 2 over 0..1 with x = 0.25 gives 0 + 2 * 0.25 + 0 = 0.5.
            return cumulative[n - 1]
                    + (values[n - 1] - m * positions[n - 1]) * (x - positions[n - 1])
                    + m * (x * x - positions[n - 1] * positions[n - 1]) / 2;
        }
    }

    // rate of change of the wave for the current shape
    public double waveDerivative(double time) {
        // Cases are paired by number with waveValue. The default and case 5 follow the chain
        // rule, d/dt sin(2πF) = 2πf·cos(2πF), where F is integral and f is interpolate. Case 1 is
        // 0 because a square wave is flat between its jumps.
        switch (shape) {
            default:
                return twoPi * interpolate(time) * Math.cos(twoPi * integral(time));
            case 1:
                return 0;
            case 2:
                return 4 * interpolate(time) * Math.signum((4 * integral(time) + 3) % 4 - 2);
            case 5:
                return -twoPi * interpolate(time) * Math.sin(twoPi * integral(time));
            case 3:
                return 2 * interpolate(time);
            case 4:
                return -2 * interpolate(time);
            case 6: {
                double u = (4 * integral(time)) % 4 - 2;
                double xx = 1 - Math.abs(u);
                return 8 * interpolate(time) * xx * Math.signum(u);
            }
        }
    }

    // value of the wave for the current shape
    public double waveValue(double time) {
        // integral is the phase in cycles, so each shape repeats once per unit. Example for case
        // 3: F = 0.25 gives (0.5 + 1) % 2 - 1 = 0.5, a sawtooth running from -1 to 1.
        switch (shape) {
            default:
                return Math.sin(twoPi * integral(time));
            case 1:
                return Math.signum(.5 - integral(time) % 1);
            case 5:
                return Math.cos(twoPi * integral(time));
            case 3:
                return (2 * integral(time) + 1) % 2 - 1;
            case 4:
                return 1 - (integral(time) * 2 + 1) % 2;
            case 2: {
                return 1 - Math.abs((1 + 4 * integral(time)) % 4 - 2);
            }
            case 6: {
                double xx = 1 - Math.abs((4 * integral(time)) % 4 - 2);
                return 1 - xx * xx;
            }
        }
    }

    // scales the values so the area under the spline equals their sum
    public void normalize() {
        // Trapezoid area, then a scale so the area equals the sum of the values. Example: values
        // {1, 1} at {0, 1} have sum 2 and area 1, so both become 2.
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
        }
        double last = 0;
        for (int i = 1; i < values.length; i++) {
            float m = (values[i - 1] + values[i]) / 2;
            last += m * (positions[i] - positions[i - 1]);
        }
        for (int i = 0; i < values.length; i++) {
            values[i] *= sum / last;
        }
        cumulative[0] = 0; // always = zero

        // cumulative[i] holds the area from positions[0] to positions[i]. integral adds the
        // partial segment to it.
        for (int i = 1; i < values.length; i++) {
            float m = (values[i - 1] + values[i]) / 2;
            double dx = (positions[i] - positions[i - 1]);
            cumulative[i] = cumulative[i - 1] + m * dx;
        }
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String toString() {
        return "pos =" + Arrays.toString(positions) + " period=" + Arrays.toString(values);
    }
}
