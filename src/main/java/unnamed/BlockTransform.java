package unnamed;

/**
 * One fixed round of bitwise steps over a shared state object. The byte arrays are part of the
 * form only; implementations read and write the state alone.
 */
public interface BlockTransform {
    void process(byte[] input, byte[] output);
}
