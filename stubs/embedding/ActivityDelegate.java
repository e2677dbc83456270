// Stand-in for the Flutter embedding's activity delegate; its engine is never configured outside.
package embedding;

public final class ActivityDelegate {

    public final Config config = new Config();

    public static final class Config {
        public boolean external;
    }
}
