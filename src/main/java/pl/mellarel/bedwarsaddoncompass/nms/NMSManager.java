/*
 * Resolves server-internal classes, enum constants and packet sending by reflection for whichever
 * server build is running. NMSVersion reads the build token from the package of the running Bukkit
 * server object. Reflector puts that token in place of each "{VERSION}" placeholder before loading
 * a class, so the same class names work across the listed builds. sendPacket combines these: it
 * loads the internal Packet type, unwraps the Bukkit player into its internal handle, reads that
 * handle's connection and invokes sendPacket on it.
 */
package pl.mellarel.bedwarsaddoncompass.nms;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NMSManager {

    public static class Reflector {

        /**
         * Every "{VERSION}" occurrence is replaced, e.g. "net.minecraft.server.{VERSION}.Packet"
         * becomes "net.minecraft.server.v1_8_R3.Packet" on a v1_8_R3 server; a class that does not
         * exist surfaces as ClassNotFoundException.
         */
        public static Class<?> getServerClass(String location) throws ClassNotFoundException {
            return Class.forName(location.replace("{VERSION}", NMSVersion.getServerVersion().NMSVersionToString()));
        }

        public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
            return getServerClass("net.minecraft.server.{VERSION}." + name);
        }

        public static Class<?> getBukkitClass(String name) throws ClassNotFoundException {
            return getServerClass("org.bukkit.craftbukkit.{VERSION}." + name);
        }

        /**
         * Returns null when the loaded class is not an enum, and throws NoSuchFieldException for
         * an absent constant. The constant is read as a static field, and its previous
         * accessibility flag is put back afterwards.
         */
        public static Object getServerEnumValue(String name, String value) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
            Class<?> enumClass = getServerClass(name);
            if (enumClass.isEnum()) {
                Field field = enumClass.getDeclaredField(value);

                boolean accessible = field.isAccessible();
                field.setAccessible(true);
                Object val = field.get(null);
                field.setAccessible(accessible);
                return val;
            }
            return null;
        }

        public static Object getNMSEnumValue(String name, String value) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
            return getServerEnumValue("net.minecraft.server.{VERSION}." + name, value);
        }

        public static Object getBukkitEnumValue(String name, String value) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
            return getServerEnumValue("org.bukkit.craftbukkit.{VERSION}." + name, value);

        }

        /**
         * The connection is found through the public field named playerConnection, and sendPacket
         * is looked up with the internal Packet type as its parameter, so packet must be an
         * instance of that type.
         */
        public static void sendPacket(Player player, Object packet) throws Exception {
            Class<?> packetClass = NMSManager.Reflector.getNMSClass("Packet");
            
            Object serverPlayer = NMSManager.Reflector.getHandle(player);
            Object playerConnection = serverPlayer.getClass().getField("playerConnection").get(serverPlayer);

            playerConnection.getClass().getMethod("sendPacket", packetClass).invoke(playerConnection, packet);
        }

        /**
         * Works on any object that exposes a public no-argument getHandle method.
         */
        public static Object getHandle(Object obj) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
            return obj.getClass().getMethod("getHandle").invoke(obj);
        }

    }
    public enum NMSVersion {
        v1_8_R1, v1_8_R2, v1_8_R3, v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1, v1_12_R1, v1_13_R1, v1_13_R2, v1_14_R1, v1_15_R1, v1_16_R1, v1_16_R2, v1_16_R3;

        public static NMSVersion getServerVersion() {
            // For a package such as "org.bukkit.craftbukkit.v1_16_R3", the fourth dot-separated
            // part, "v1_16_R3", is the build token.
            String className = Bukkit.getServer().getClass().getPackage().getName();
            String serverNMSVersion = className.split("\\.")[3];
            return NMSVersion.getNMSVersionFromString(serverNMSVersion);
        }

        /**
         * A null or unlisted token yields null instead of an exception.
         */
        public static NMSVersion getNMSVersionFromString(String version) {
            try {
                return NMSVersion.valueOf(version);
            } catch (NullPointerException | IllegalArgumentException e) {
                return null;
            }
        }

        public String NMSVersionToString() {
            return this.name();
        }

    }

}
