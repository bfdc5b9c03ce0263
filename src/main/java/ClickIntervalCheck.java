/*
 * Flags arm swings whose spacing, counted in flying packets, varies too little. Arm-animation and
 * block-place packets only set swinging and placing. The next flying packet records the spacing of
 * a swing made outside a vehicle and without placing, then clears both flags and advances
 * tickCounter.
 */
import java.util.Deque;
import java.util.LinkedList;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;

@SuppressWarnings("Duplicates")
public class ClickIntervalCheck extends PacketCheck2 {

    public Deque intervals = new LinkedList<>();
    public int tickCounter;
    public boolean swinging, placing;
    private static final String checkName = "".intern();

    public ClickIntervalCheck() {
        super(checkName, CheckMode.PROGRESSIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int fallThrough = Flow.fallThrough;
        if (packet instanceof PacketPlayInFlying) {
            if (swinging && !data.isInVehicle() && !placing) {
                intervals.addLast(tickCounter);

                // With 50 intervals stored and the new one between 1 and 9, the oldest is dropped
                // and the deviation is taken over the 49 that remain.
                if (tickCounter > 0 && tickCounter < (0x100b & 0x288a) && intervals.size() == (0x123e & 0x2033)) {
                    intervals.removeFirst();

                    // The limit works out to 0.35, and each wider window takes 0.7 off the buffer,
                    // floored at zero.
                    if (standardDeviation(intervals) < 1.1911764705882353D * 0.2938271604938271D) {
                        if ((++buffer) >= 1.0D * 10.0D) {
                            addViolation(data, 0xca3d13e84021fe71L & 0x418ea60L);
                            flag(data);

                            if (fallThrough != 0) {
                                buffer = max(0.0D, buffer - 0.017073170731707315D * 41.0D);
                            }
                        }
                    } else {
                        buffer = max(0.0D, buffer - 0.017073170731707315D * 41.0D);
                    }
                }

                tickCounter = (0xa8 & 0x1a46);
            }

            placing = swinging = (0x1c0 & 0x2238) != 0;
            // Example: with a swing every third flying packet, tickCounter is 1 after the
            // recording packet and 3 when the next swing is recorded.
            tickCounter += (~0x5bdc & 0x801);
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInArmAnimation) {
            swinging = (0x847 & 0x3019) != 0;
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInBlockPlace) {
            placing = (0x4915 & 0x1423) != 0;
        }
    }

}
