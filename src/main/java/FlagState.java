import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

public class FlagState {

    public static boolean stopEarly;
    public static boolean state;

    /**
     * @return the id of the entity that the packet uses, its private field a
     */
    public static int getEntityId(PacketPlayInUseEntity packet) {
        try {
            // Read by reflection on every call; a missing or unreadable field becomes an
            // IllegalStateException.
            Field field = PacketPlayInUseEntity.class.getDeclaredField("a");
            field.setAccessible(true);
            return field.getInt(packet);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
