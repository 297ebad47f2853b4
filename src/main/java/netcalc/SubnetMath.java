package netcalc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * IPv4 arithmetic for the Subnet, Mask and VLSM tabs. An address is held in an int and read as
 * unsigned; a network is written "a.b.c.d/prefix".
 */
public final class SubnetMath {
    /**
     * Checks syntax only. Octets above 255 and prefixes above 32 still match, and
     * isValidNetAddress checks the ranges.
     */
    private static final Pattern NET_ADDRESS = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})/(\\d{1,2})");

    private SubnetMath() {
    }

    /** One allocated subnet of a VLSM layout, as its result row shows it. */
    public static final class SubnetRow {
        public String name;
        public String networkAddress;
        public String cidrSuffix;
        public String hostsRange;
        public String broadcastAddress;
        public int requiredSize;
        public int allocatedSize;
    }

    /** True for four octets of 0 to 255 and a prefix of 0 to 32. */
    public static boolean isValidNetAddress(String netAddress) {
        Matcher matcher = NET_ADDRESS.matcher(netAddress);
        if (!matcher.matches()) {
            return false;
        }
        for (int group = 1; group <= 4; group++) {
            if (Integer.parseInt(matcher.group(group)) > 255) {
                return false;
            }
        }
        return Integer.parseInt(matcher.group(5)) <= 32;
    }

    /** The network address of "a.b.c.d/prefix": the address with its host bits cleared. */
    public static int networkAddress(String netAddress) {
        String[] parts = netAddress.split("/");
        int prefix = Integer.parseInt(parts[1]);
        // Prefix 0 is handled apart because Java takes int shift counts mod 32, so -1 << 32 is -1,
        // not 0. For /24 the mask is -1 << 8 = 0xFFFFFF00.
        return ipToInt(parts[0]) & (prefix == 0 ? 0 : -1 << 32 - prefix);
    }

    /** Usable hosts of a prefix, 2^(32-prefix) - 2, wrapped to an int as addresses are. */
    public static int hostCount(int prefix) {
        // The long shift lets prefix 0 give 2^32 - 2, which wraps to -2. /24 gives 254 and /32
        // gives -1.
        return (int) ((1L << 32 - prefix) - 2);
    }

    public static int ipToInt(String ip) {
        int address = 0;
        for (String octet : ip.split("\\.")) {
            // Nothing masks an octet, so values over 255 spill into the one before. Fewer than
            // four octets give a smaller value.
            address = address << 8 | Integer.parseInt(octet);
        }
        return address;
    }

    public static String intToIp(int address) {
        return (address >>> 24) + "." + (address >>> 16 & 255) + "." + (address >>> 8 & 255) + "." + (address & 255);
    }

    /** The 32 bits of an address, as four dotted octets. */
    public static String toBinaryString(int address) {
        // Pads to 32 bits, since toBinaryString drops leading zeros. For example, 1 becomes 31
        // zeros followed by 1.
        String bits = String.format("%32s", Integer.toBinaryString(address)).replace(' ', '0');
        return bits.substring(0, 8) + "." + bits.substring(8, 16) + "." + bits.substring(16, 24) + "." + bits.substring(24);
    }
}
