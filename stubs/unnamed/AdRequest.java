/*
 * Stands in for the ad SDK's ad request, built by new AdRequest.Builder().build(). It carries nothing.
 */
package unnamed;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
