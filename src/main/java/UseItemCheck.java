/*
 * Flags a player whose grounded swings, made outside a vehicle and while not placing, rarely
 * follow a pause. idleTicks counts flying packets since the last such swing. A swing after 1 to 9
 * idle ticks adds to armSwings, and after 4 to 9 also to swingCount. Each batch of 1000 is judged,
 * then reset. A RELEASE_USE_ITEM dig sets blocking, so the next swing in range is skipped.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;

@SuppressWarnings("Duplicates")
public class UseItemCheck extends PacketCheck2 {

    public int armSwings, swingCount, idleTicks;
    public boolean blocking;
    private static final String checkName = "".intern();

    public UseItemCheck() {
        super(checkName, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int fallThrough = Flow.fallThrough;
        if (packet instanceof PacketPlayInArmAnimation && !data.isInVehicle() && !data.isPlacingBlock() && data.isOnGround()) {
            if (idleTicks < (0x1a & 0x204b)) {
                if (blocking) {
                    blocking = (0x801 & ~0x3fb3) != 0;
                    idleTicks = (0xa0 & 0x7401);
                    return;
                }

                if (idleTicks > (~0x53ec & 0x63)) {
                    swingCount += (~0x69e6 & 0x20a5);
                } else if (idleTicks == 0) {
                    return;
                }

                if ((armSwings += (0x2101 & 0x611)) == (0x53fc & ~0x5c15)) {
                    // A batch with 7 or fewer swings after a pause adds 1.4 to buffer, so from
                    // zero, three such batches in a row reach the limit of 4, and flagging also
                    // needs addViolation above 5. Any other batch takes off 0.8, floored at zero.
                    if (swingCount <= (0x7017 & ~0x77f8)) {
                        if ((buffer += 0.19999999999999998D * 7.0D) >= 1.3333333333333333D * 3.0D) {
                            if (addViolation(data, 0x10c9b2a9f043d4e5L & 0xef364d560895d4d8L) > (0x455 & ~0x7ffa)) {
                                flag(data);

                                if (fallThrough != 0) {
                                    buffer = max(0.0D, buffer - 0.7478260869565219D * 1.069767441860465D);
                                }
                            }
                        }
                    } else {
                        buffer = max(0.0D, buffer - 0.7478260869565219D * 1.069767441860465D);
                    }

                    swingCount = armSwings = (0x2004 & ~0x370d);
                }
            }

            idleTicks = (0x1014 & 0x2501);
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInFlying) {
            idleTicks += 0x1293 & ~0x37be;
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInBlockDig) {
            PacketPlayInBlockDig dig = (PacketPlayInBlockDig) packet;

            if (dig.c() == PacketPlayInBlockDig.EnumPlayerDigType.RELEASE_USE_ITEM) {
                blocking = (0x4209 & 0x3025) != 0;
            }
        }
    }

}
