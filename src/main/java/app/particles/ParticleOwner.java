package app.particles;

/** What particles belong to: the layer that recycles them. */
public interface ParticleOwner {
}
