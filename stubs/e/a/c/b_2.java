package e.a.c;

import e.a.b.c.c_2;

/** Stand-in for AndEngine's IEntity (the engine is not served): the members the app calls. */
public interface b_2 extends c_2 {

    float getWidth();
    float getHeight();
    void setVisible(boolean visible);
    /** setIgnoreUpdate */ void d(boolean ignoreUpdate);
    /** setSize */ void s(float width, float height);
    /** setPosition, of the centre */ void n(float x, float y);
    /** getX */ float u();
    /** getY */ float C();
    /** setRotation */ void k(float rotation);
    /** getRotation */ float r();
    /** setAlpha */ void e(float alpha);
    /** getAlpha */ float v();
    /** detachSelf */ boolean A();
    /** dispose */ void g();
}
