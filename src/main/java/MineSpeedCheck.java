/*
 * Flags a player who restarts digging at the same position too soon, timed in flying packets. An
 * ABORT_DESTROY_BLOCK dig stores the packet's a() in lastBlock. A later START_DESTROY_BLOCK at an
 * equal position records digTicks, and every START resets digTicks, which each flying packet then
 * advances by one. Batches of 20 records are averaged, then cleared.
 */
import java.util.Deque;
import java.util.LinkedList;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;

public class MineSpeedCheck extends PacketCheck2 {

    public Deque recentDigs = new LinkedList<>();
    public BlockPosition lastBlock;
    public int digTicks;
    private static final String checkName = "".intern();

    public MineSpeedCheck() {
        super(checkName, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int fallThrough = Flow.fallThrough;
        if (packet instanceof PacketPlayInBlockDig) {
            PacketPlayInBlockDig dig = (PacketPlayInBlockDig) packet;

            if (dig.c() == PacketPlayInBlockDig.EnumPlayerDigType.START_DESTROY_BLOCK) {
                if (lastBlock != null && lastBlock.equals(dig.a())) {
                    recentDigs.addLast(digTicks);

                    if (recentDigs.size() == (0x6dc & ~0x3eeb)) {
                        // Only when the mean is under 0.3 is the buffer raised by one. Unless that
                        // reaches 3, the else branch takes 0.5 back, so from zero it goes 0.5,
                        // 1.0, 1.5, 2.0 and reaches 3 on the fifth fast batch.
                        if (mean(recentDigs) < 0.18749999999999997D * 1.6D && (buffer += 1.0D) >= 1.2264150943396226D * 2.4461538461538463D) {
                            // Flagging also needs the buffer at 6 or more. If this test fails, the
                            // buffer keeps its raised value.
                            if (addViolation(data, 0x38e390c09421fae0L & 0xc71c6f3f4208ea6bL) > (0) && buffer >= 16.941176470588236D * 0.3541666666666667D) {
                                flag(data);

                                if (fallThrough != 0) {
                                    buffer = max(0.0D, buffer - 0.36363636363636365D * 1.375D);
                                }
                            }
                        } else {
                            buffer = max(0.0D, buffer - 0.36363636363636365D * 1.375D);
                        }

                        recentDigs.clear();
                    }
                }

                digTicks = (0x2014 & 0xb2b);
                if (fallThrough == 0) return;

            }

            if (dig.c() == PacketPlayInBlockDig.EnumPlayerDigType.ABORT_DESTROY_BLOCK) {
                lastBlock = dig.a();
            }

            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInFlying) {
            digTicks += 0x4211 & ~0x73d6;
        }
    }

}
