package commun;

public class Configuration {
	public static void init() {
	}
}
