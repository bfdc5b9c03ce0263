/*
 * Flags use-entity attacks that arrive after a close-window packet and before the next movement
 * packet. A close-window packet sets windowClosed, and any PacketPlayInFlying clears it. An ATTACK
 * seen while it is set adds a violation through addViolation, and flag is called once the count it
 * returns exceeds 2. The check name is built once in the static block and handed to PacketCheck2
 * with SELECTIVE mode.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

/**
 * AttackCheck
 * Handles CloseWindow, Use Entity, player MOVE
 * Assigned check mode: SELECTIVE
 */
public class AttackCheck extends PacketCheck2 {

    /**
     * Set by a close-window packet and cleared by the next flying packet. It lives on this
     * instance, so it carries across every packet this instance is given.
     */
    public boolean windowClosed;
    private static final String checkName;

    static {
        // Each character of test is XORed with the key picked by its index mod 7, so index 7
        // reuses the index-0 key; the result is interned as checkName.
        int key;
        String test = "";
        char[] cArray = test.toCharArray();
        int testLength = cArray.length;
        int i = 0;
        char x;
        // each character is XORed with a repeating seven-value key
        while (i < testLength) {
            x = cArray[i];
            switch (i % 7) {
                case 0:
                    key = 0b00001000;
                    break;
                case 1:
                    key = 0b01110010;
                    break;
                case 2:
                    key = 0b01001110;
                    break;
                case 3:
                    key = 0b00100101;
                    break;
                case 4:
                    key = 0b01001101;
                    break;
                case 5:
                    key = 0b01011101;
                    break;
                default:
                    key = 0b00000001;
                    break;
            }
            cArray[i] = (char) (x ^ key);
            i++;
        }
        checkName = (new String(cArray)).intern();
    }

    public AttackCheck() {
        super(checkName, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int flag = RotationCheck.flowFlag;
        // Because of the short-circuit, addViolation is only called, and so only counts, while
        // windowClosed is true.
        if ((packet instanceof PacketPlayInUseEntity) && ((PacketPlayInUseEntity) packet).a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
            if (!windowClosed || addViolation(data, 60000L) <= 2)
                return;
            flag(data);
            if (flag == 0)
                return;
        }
        if (packet instanceof PacketPlayInCloseWindow) {
            windowClosed = true;
            if (flag == 0)
                return;
        }
        if (packet instanceof PacketPlayInFlying)
            windowClosed = false;
    }
}
