package e.a.b.c;

/** Stand-in for AndEngine's IUpdateHandler (the engine is not served): called once a frame. */
public interface c_2 {

    /** onUpdate */
    void w(float secondsElapsed);
}
