/*
 * Flags arm swings whose spacing, counted in flying packets, is too even across a batch of 50.
 * Arm-animation and block-place packets set swinging and placing. A flying packet stores
 * ticksSinceClick for a swing made outside a vehicle and without placing, and resets the counter.
 * Every flying packet clears both flags and advances the counter. The queue is emptied after each
 * full batch.
 */
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;

@SuppressWarnings("Duplicates")
public class ClickPatternCheck extends PacketCheck2 {

    public Queue clicks = new ConcurrentLinkedQueue<>();
    public int ticksSinceClick;
    public boolean swinging, placing;
    private static final String checkName = "".intern();

    public ClickPatternCheck() {
        super(checkName, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int fallThrough = Flow.fallThrough;
        if (packet instanceof PacketPlayInFlying) {
            if (swinging && !data.isInVehicle() && !placing) {
                if (ticksSinceClick > 0 && ticksSinceClick < (0x7a & 0x300f)) {
                    // ConcurrentLinkedQueue.add always returns true, so only the size test gates
                    // the batch; spacings of 0 or of 10 and above are not stored.
                    if (clicks.add(ticksSinceClick) && clicks.size() == (0x476 & 0x103a)) {
                        // The limits work out to a deviation below 0.45 and a buffer of 4, so from
                        // zero, four tight batches with no wide one between them flag.
                        if (standardDeviation(clicks) < 0.06593406593406594D * 6.825D) {
                            if ((++buffer) >= 60.666666666666664D * 0.06593406593406594D) {
                                addViolation(data, 0x47081db2a111fae6L & 0xb8f7e24d1620eb69L);
                                flag(data);
                                // The buffer is zeroed here, so the decay that may follow leaves
                                // it at zero.
                                buffer = 0.0D;

                                if (fallThrough != 0) {
                                    buffer = max(0.0D, buffer - 0.8414634146341464D * 0.5942028985507246D);
                                }
                            }
                        } else {
                            buffer = max(0.0D, buffer - 0.8414634146341464D * 0.5942028985507246D);
                        }

                        clicks.clear();
                    }
                }

                ticksSinceClick = 0xb8 & 0x100;
            }

            placing = swinging = (0x4178 & ~0x7b7f) != 0;
            ticksSinceClick += (0x6501 & 0x889);
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInArmAnimation) {
            swinging = (0x1809 & ~0x7cbc) != 0;
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInBlockPlace) {
            placing = (0x841 & ~0xbd2) != 0;
        }
    }

}
