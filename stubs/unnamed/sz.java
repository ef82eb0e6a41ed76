/*
 * Stands in for the ad SDK's ad request, built by new sz.a().a(). It carries nothing.
 */
package unnamed;

public class sz {
    public static class a {
        public sz a() {
            return new sz();
        }
    }
}
