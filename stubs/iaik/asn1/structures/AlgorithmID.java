/*
 * Stand-in for IAIK-JCE's iaik.asn1.structures.AlgorithmID, which no registry serves: names a digest
 * algorithm as the JCA knows it.
 */
package iaik.asn1.structures;

/**
 * A digest algorithm.
 */
public class AlgorithmID {

    /** SHA-1. */
    public static final AlgorithmID sha = new AlgorithmID("SHA1");

    private final String name;

    private AlgorithmID(final String name) {
        this.name = name;
    }

    /**
     * @return The JCA name of the algorithm, the first part of a signature algorithm name such as SHA1withRSA.
     */
    public String getName() {
        return name;
    }
}
