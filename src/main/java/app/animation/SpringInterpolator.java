package app.animation;

import android.view.animation.Interpolator;

/**
 * Spring effect on animation.
 */
public class SpringInterpolator implements Interpolator {

  public double damping = 1;
  public double frequency = 10;

  /**
   * Creates the interpolator.
   *
   * @param damping   the decay function
   * @param frequency the frequency
   */
  public SpringInterpolator(double damping, double frequency) {
    this.damping = damping;
    this.frequency = frequency;
  }

  @Override
  public float getInterpolation(float x) {
    // Damped cosine: 0 at x = 0, settling toward 1 as the exponential decays; a smaller damping
    // settles sooner.
    return (float) (-Math.pow(Math.E, -x / damping) * Math.cos(frequency * x) + 1);
  }
}
