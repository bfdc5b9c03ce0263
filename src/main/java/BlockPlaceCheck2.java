/*
 * Flags a long unbroken run of flying packets that each follow a block-place packet: each place
 * packet bumps placeTicks, and each flying packet either extends the placeCount run or ends it,
 * then clears placeTicks.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;

public class BlockPlaceCheck2 extends PacketCheck2 {

    public int placeTicks, placeCount;
    private static final String checkName = "".intern();

    public BlockPlaceCheck2() {
        super(checkName, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int fallThrough = Flow.fallThrough;
        if (packet instanceof PacketPlayInFlying) {
            if (placeTicks >= (1 & ~0x56d4)) {
                // The run must pass 15, so the sixteenth flying packet in a row that follows a
                // place is the first to flag.
                if ((placeCount += (0x47 & 0x1a81)) > (0x308f & 0x406f)) {
                    addViolation(data, 0x2faeaL & 0x2080ee60L);
                    flag(data);

                    if (fallThrough != 0) {
                        placeCount = (0x6008 & 0xd40);
                    }
                }
            } else {
                placeCount = (0x6008 & 0xd40);
            }

            placeTicks = (0x7013 & 0x88);
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInBlockPlace) {
            placeTicks += 0x3187 & ~0x79d6;
        }
    }

}
