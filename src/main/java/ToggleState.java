/**
 * Holds the static toggled flag; while it is true, Settings.flag also sends each alert to online
 * operators.
 */
public class ToggleState {

    public static boolean toggled;
}
