import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction;

/**
 * Maps each player action's ordinal to its case in EntityActionHandler: 1 starts sprinting, 2 stops it
 */
public class SprintSwitchMap {

    /**
     * Actions other than the two set below keep 0, the array default, so they match neither case.
     */
    public static int[] sprintActionMap = new int[EnumPlayerAction.values().length];

    static {
        sprintActionMap[EnumPlayerAction.START_SPRINTING.ordinal()] = 1;
        sprintActionMap[EnumPlayerAction.STOP_SPRINTING.ordinal()] = 2;
    }
}
