/*
 * Plans a one-dimensional move toward a target under limits on acceleration, velocity and total
 * time, and samples it as a position rather than a 0-to-1 fraction. start turns the move into a
 * positive distance plus a direction flag, and configure picks a profile of one to three phases
 * and fills the duration and distance fields. positionAt and velocityAt read those fields
 * piecewise by elapsed time. getInterpolation records the sampled time that getVelocity later
 * reads, so call it first.
 */
package motion;

import androidx.constraintlayout.motion.widget.MotionInterpolator;

public class StopLogicInterpolator extends MotionInterpolator {

    // number of motion phases in use (1 to 3)
    private int phase;

    /**
     * Velocity at time zero along the direction of travel; configure turns 0 into 0.0001 so the
     * later divisions by it stay finite.
     */
    private float startVelocity;
    /**
     * Last time given to getInterpolation; it starts at 0, so getVelocity before any sample
     * reports the start velocity.
     */
    private float currentTime;
    private float peakVelocity;
    private float endVelocity;
    /**
     * Phase lengths; phase3Duration is set only in three-phase plans.
     */
    private float phase1Duration;
    private float phase3Duration;
    private float phase2Duration;
    /**
     * Distance covered by the end of phase 1 and by the end of phase 2, both measured from the
     * start.
     */
    private float phase1Distance;
    private float phase2Distance;
    private float totalDistance;
    private boolean reverse = false;
    private float startPosition;

    /**
     * Within each phase velocity changes linearly, so position is v·t + (vEnd − vStart)·t²/(2T) on
     * top of the distance already covered, with time shifted past each finished phase. Example:
     * phase 1 from 10 to 0 over 0.8 gives 10·0.4 − 10·0.16/1.6 = 3 at t = 0.4.
     */
    private float positionAt(float time) {
        if (time <= phase1Duration) {
            return startVelocity * time + (peakVelocity - startVelocity) * time * time / (phase1Duration * 2f);
        }
        if (phase == 1) {
            return phase1Distance;
        }
        time -= phase1Duration;
        if (time < phase2Duration) {
            return phase1Distance + peakVelocity * time + (endVelocity - peakVelocity) * time * time / (phase2Duration * 2f);
        }
        if (phase == 2) {
            return phase2Distance;
        }
        time -= phase2Duration;
        if (time < phase3Duration) {
            return phase2Distance + endVelocity * time
                    - endVelocity * time * time / (2 * phase3Duration);
        }
        return totalDistance;
    }

    /**
     * Chooses the profile for a positive distance. The start velocity may be negative or larger
     * than needed. maxPeriod only decides between cruise-then-brake and speed-up-then-brake.
     */
    private void configure(float startVelocity, float distance, float maxAcceleration, float maxVelocity, float maxPeriod) {
        if (startVelocity == 0) {
            startVelocity = (0.0001f);
        }

        this.startVelocity = startVelocity;
        // Stopping time and stopping distance v²/(2a) at full deceleration. Example: v = 10, a =
        // 10 gives 1 and 5.
        float time1 = startVelocity / maxAcceleration;
        float padDistance = time1 * startVelocity / 2;
        boolean backward = startVelocity < 0;
        float time1Distance;
        // When moving away, the peak v satisfies (v² − v0²)/(2a) + v²/(2a) = distance, so v =
        // sqrt(a·distance + v0²/2). Because v0 is negative, phase1Distance is a net displacement.
        if (backward) {
            float adjustedDistance = distance - -startVelocity / maxAcceleration * startVelocity / 2;
            float velocityFull = (float) Math.sqrt(adjustedDistance * maxAcceleration);
            if (velocityFull < maxVelocity) {
                phase = 2;
                this.startVelocity = startVelocity;
                this.peakVelocity = velocityFull;
                this.endVelocity = 0;
                this.phase1Duration = (velocityFull - startVelocity) / maxAcceleration;
                this.phase2Duration = velocityFull / maxAcceleration;
                this.phase1Distance = (startVelocity + velocityFull) * phase1Duration / 2;
                this.phase2Distance = distance;
                this.totalDistance = distance;

            } else {
                // The peak would pass maxVelocity, so the plan ramps up to it, cruises through
                // phase 2 and brakes in phase 3. The cruise takes whatever distance the ramps
                // leave.
                phase = 3;
                this.startVelocity = startVelocity;
                this.peakVelocity = maxVelocity;
                this.endVelocity = maxVelocity;
                this.phase1Duration = (maxVelocity - startVelocity) / maxAcceleration;
                this.phase3Duration = maxVelocity / maxAcceleration;
                time1Distance = (startVelocity + maxVelocity) * phase1Duration / 2;
                float time3Distance = maxVelocity * phase3Duration / 2;
                this.phase2Duration = (distance - time1Distance - time3Distance) / maxVelocity;
                phase1Distance = time1Distance;
                phase2Distance = (distance - time3Distance);
                totalDistance = distance;
            }

        } else if (padDistance >= distance) {
            phase = 1;
            this.startVelocity = startVelocity;
            this.peakVelocity = 0;
            this.phase1Distance = distance;
            phase1Duration = 2 * distance / startVelocity;
        } else {
            // Try cruising at the start velocity, then braking over time1. Example: v = 10, a =
            // 10, distance 20: pad 5, cruise 15 over 1.5, total 2.5, chosen only if maxPeriod
            // exceeds 2.5.
            float remainingDistance = distance - padDistance;
            float time2 = remainingDistance / startVelocity;
            if (time2 + time1 < maxPeriod) {
                phase = 2;
                this.startVelocity = startVelocity;
                this.peakVelocity = startVelocity;
                this.endVelocity = 0;
                this.phase1Distance = remainingDistance;
                this.phase2Distance = distance;
                this.phase1Duration = time2;
                this.phase2Duration = time1;
            } else {

                // Speed up then brake, using the same peak formula as the backward case. Example:
                // v0 = 0.0001, a = 50, distance 100 gives a peak near 70.7 and about 1.41 per
                // phase.
                float velocity = (float) Math.sqrt(maxAcceleration * distance + startVelocity * startVelocity / 2);

                phase2Duration = velocity / maxAcceleration;
                phase1Duration = (velocity - startVelocity) / maxAcceleration;
                if (velocity < maxVelocity) {
                    phase = 2;
                    this.startVelocity = startVelocity;
                    this.peakVelocity = velocity;
                    this.endVelocity = 0;
                    this.phase1Duration = (velocity - startVelocity) / maxAcceleration;
                    this.phase2Duration = velocity / maxAcceleration;
                    this.phase1Distance = (startVelocity + velocity) * phase1Duration / 2;
                    this.phase2Distance = distance;
                } else {
                    phase = 3;
                    this.startVelocity = startVelocity;
                    this.peakVelocity = maxVelocity;
                    this.endVelocity = maxVelocity;
                    this.phase1Duration = (maxVelocity - startVelocity) / maxAcceleration;
                    this.phase3Duration = maxVelocity / maxAcceleration;
                    time1Distance = (startVelocity + maxVelocity) * phase1Duration / 2;
                    float time3Distance = maxVelocity * phase3Duration / 2;
                    this.phase2Duration = (distance - time1Distance - time3Distance) / maxVelocity;
                    phase1Distance = time1Distance;
                    phase2Distance = (distance - time3Distance);
                    totalDistance = distance;
                }
            }
        }
    }

    @Override
    public float getVelocity() {
        return reverse ? -velocityAt(currentTime) : velocityAt(currentTime);
    }

    public void start(float newTarget, float currentPosition, float currentVelocity, float maxTime, float maxAcceleration, float maxVelocity) {
        this.startPosition = currentPosition;
        // configure always receives a positive distance. On the reverse path (target below the
        // current position) the velocity is negated to match.
        this.reverse = newTarget < currentPosition;
        if (reverse) {
            configure(-currentVelocity, currentPosition - newTarget, maxAcceleration, maxVelocity, maxTime);
        } else {
            configure(currentVelocity, newTarget - currentPosition, maxAcceleration, maxVelocity, maxTime);
        }
    }

    public float velocityAt(float time) {
        if (time <= phase1Duration) {
            return startVelocity + (peakVelocity - startVelocity) * time / phase1Duration;
        }
        if (phase == 1) {
            return 0;
        }
        time -= phase1Duration;

        if (time < phase2Duration) {
            return peakVelocity + (endVelocity - peakVelocity) * time / phase2Duration;
        }
        if (phase == 2) {
            return 0;
        }
        time -= phase2Duration;
        if (time < phase3Duration) {
            return endVelocity - time * endVelocity / phase3Duration;
        }
        return 0;

    }

    /**
     * The result is an absolute position, the start plus or minus the distance travelled; the time
     * is stored for getVelocity.
     */
    @Override
    public float getInterpolation(float time) {
        float pos = positionAt(time);
        currentTime = time;
        return reverse ? startPosition - pos : startPosition + pos;
    }


}
