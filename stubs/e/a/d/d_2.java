package e.a.d;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager (the engine is not served, and nothing is
 * drawn): sprites are handed one, as in the engine.
 */
public class d_2 {
}
