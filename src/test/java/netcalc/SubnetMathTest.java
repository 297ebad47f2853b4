/*
 * Unit-tests the address arithmetic in SubnetMath as plain JVM tests, without Robolectric. They
 * cover checking dotted addresses that carry a prefix, clearing host bits, counting usable hosts,
 * and turning 32-bit ints back into text.
 */
package netcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The address rules that the Subnet, Mask and VLSM tabs rest on. */
public class SubnetMathTest {

    @Test
    public void aNetAddressNeedsFourOctetsUpTo255AndAPrefixUpTo32() {
        assertTrue(SubnetMath.isValidNetAddress("192.168.1.77/26"));
        assertTrue(SubnetMath.isValidNetAddress("0.0.0.0/0"));
        assertTrue(SubnetMath.isValidNetAddress("255.255.255.255/32"));
        assertFalse(SubnetMath.isValidNetAddress("256.1.1.1/24"));
        assertFalse(SubnetMath.isValidNetAddress("1.1.1.1/33"));
        // An empty octet, a missing prefix, three octets or letters each make the address invalid.
        assertFalse(SubnetMath.isValidNetAddress("192.168..77/26"));
        assertFalse(SubnetMath.isValidNetAddress("192.168.1.77/"));
        assertFalse(SubnetMath.isValidNetAddress("192.168.1/24"));
        assertFalse(SubnetMath.isValidNetAddress("a.b.c.d/8"));
    }

    @Test
    public void theNetworkAddressClearsTheHostBits() {
        // At /26, 77 AND 192 = 64; /0 clears every bit and /32 clears none.
        assertEquals("192.168.1.64", SubnetMath.intToIp(SubnetMath.networkAddress("192.168.1.77/26")));
        assertEquals("0.0.0.0", SubnetMath.intToIp(SubnetMath.networkAddress("200.1.2.3/0")));
        assertEquals("200.1.2.3", SubnetMath.intToIp(SubnetMath.networkAddress("200.1.2.3/32")));
    }

    @Test
    public void usableHostsAreTheBlockLessNetworkAndBroadcast() {
        assertEquals(254, SubnetMath.hostCount(24));
        assertEquals(2, SubnetMath.hostCount(30));
        assertEquals(0, SubnetMath.hostCount(31));
        // Usable hosts are 2^(32 - p) - 2. /1 gives 2^31 - 2, which still fits in an int, and /31
        // leaves none.
        assertEquals(2147483646, SubnetMath.hostCount(1));
    }

    @Test
    public void addressesAreReadAsUnsigned() {
        assertEquals("255.255.255.255", SubnetMath.intToIp(-1));
        assertEquals("200.10.0.1", SubnetMath.intToIp(SubnetMath.ipToInt("200.10.0.1")));
        assertEquals("10000000.00000000.00000000.00000001", SubnetMath.toBinaryString(SubnetMath.ipToInt("128.0.0.1")));
    }
}
