package unnamed;

import com.google.android.gms.internal.zzai;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Each transform's rounds run over a zzai state through BlockTransform.process, bit by bit,
 * carrying the state over from one call to the next and leaving the byte arrays alone.
 */
public class BlockTransformTest {
    private static final Field[] FIELDS = zzai.class.getFields();

    private static long[] read(zzai state) throws IllegalAccessException {
        long[] values = new long[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = FIELDS[i].getLong(state);
        }
        return values;
    }

    private static zzai state(long[] values) throws IllegalAccessException {
        zzai state = new zzai();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setLong(state, values[i]);
        }
        return state;
    }

    /**
     * Runs the transform over a random state, and over the state of each bit position k spread
     * across all 64 bits: bit k of the first result must be what the second gives.
     */
    private static void check(Function<zzai, BlockTransform> transform)
            throws IllegalAccessException {
        long[] start = new Random(42).longs(FIELDS.length).toArray();
        zzai state = state(start);
        byte[] input = {1, 2, 3};
        byte[] output = new byte[3];
        BlockTransform round = transform.apply(state);
        round.process(input, output);
        long[] once = read(state);
        round.process(null, null);
        assertFalse(Arrays.equals(once, read(state)));
        assertArrayEquals(new byte[] {1, 2, 3}, input);
        assertArrayEquals(new byte[3], output);

        for (int k = 0; k < 64; k++) {
            long[] spread = new long[FIELDS.length];
            for (int i = 0; i < FIELDS.length; i++) {
                spread[i] = (start[i] >>> k & 1) == 0 ? 0 : -1;
            }
            zzai bit = state(spread);
            transform.apply(bit).process(null, null);
            long[] result = read(bit);
            for (int i = 0; i < FIELDS.length; i++) {
                assertEquals(FIELDS[i].getName() + " bit " + k,
                        (once[i] >>> k & 1) == 0 ? 0 : -1, result[i]);
            }
        }
    }

    @Test
    public void bitsliceCipher() throws IllegalAccessException {
        check(state -> new BitsliceCipher(state, null));
    }

    @Test
    public void sboxRound() throws IllegalAccessException {
        check(state -> new SboxRound(state, null));
    }

    @Test
    public void stateMixer() throws IllegalAccessException {
        check(state -> new StateMixer(state, null));
    }

    @Test
    public void stateUpdater() throws IllegalAccessException {
        check(state -> new StateUpdater(state, null));
    }
}
