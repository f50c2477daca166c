/*
 * Checks that SaveStore keeps only the low byte of each value, read back as a signed byte, and
 * that loading a store that does not exist gives null.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SaveStoreTest {

    @Test
    public void valuesAbove127ComeBackAsTheirLowByte() throws Exception {
        Host.boot();
        new SaveStore().saveData("SaveStoreTest", new int[]{200, 300});
        // 200 is 0xC8, which is -56 as a signed byte. 300 is 0x12C, whose low byte 0x2C is 44.
        assertArrayEquals(new int[]{-56, 44}, new SaveStore().loadData("SaveStoreTest", 2));
    }

    @Test
    public void aStoreThatDoesNotExistLoadsNull() throws Exception {
        Host.boot();
        assertNull(new SaveStore().loadData("NoSuchStore", 1));
    }
}
