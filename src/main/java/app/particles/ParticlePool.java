/*
 * Keeps particles for reuse. obtain hands out the last idle particle from the list matching its
 * index, or builds a fresh one through create, and records it in active. recycle deactivates a
 * particle and moves it from active back to its list. Lists are indexed from 1 and the constructor
 * makes just one, so index 1 is the only valid index. clear releases every idle and active
 * particle and drops all the lists.
 */
package app.particles;

import java.util.ArrayList;

import app.core.keys.SettingKeys;
import app.ui.layers.ParticleLayer;

import e.a.c.a_2;

public class ParticlePool {

    public ArrayList<ArrayList<Particle>> pools;

    public ArrayList<Particle> active;

    public ArrayList<Particle> currentPool;

    public Particle lastObtained;

    public ParticlePool() {
        if (this.pools != null) clear();

        this.pools  = new ArrayList<ArrayList<Particle>>();

        for (int i = 0; i < 1; i++) {
            final ArrayList<Particle> pool = new ArrayList<Particle>();
            this.pools.add(pool);
        }

        this.active = new ArrayList<Particle>();
    }

    public Particle obtain(final int poolIndex, final ParticleOwner owner) {

        // poolIndex 1 maps to list 0; any other value throws, since only one list exists.
        this.currentPool = this.pools.get(poolIndex - 1);

        if (this.currentPool.size() > 0) {
            // Reuses the most recently recycled particle; activate then re-randomizes it.
            this.lastObtained = this.currentPool.get(this.currentPool.size() - 1);
            this.currentPool.remove(this.lastObtained);
            this.active.add(this.lastObtained);
            this.lastObtained.activate();
        }
        else {
            this.lastObtained = create(poolIndex, owner);
            this.active.add(this.lastObtained);
        }

        return this.lastObtained;
    }

    /** Makes the kind SettingKeys names, its sprite attached to the owning layer, activated. */
    public Particle create(final int poolIndex, final ParticleOwner owner) {
        // SettingKeys.stars is read at each creation, so toggling it affects only particles made
        // afterwards, while idle ones of the other kind stay in the pool and are still handed out.
        final Particle particle = SettingKeys.stars ? new StarParticle(poolIndex, owner) : new VelocityParticle(poolIndex, owner);
        ((ParticleLayer) owner).a((a_2) particle.sprite);
        particle.activate();
        return particle;
    }

    public void recycle(final Particle particle) {
        particle.deactivate();
        this.active.remove(particle);
        // The particle goes back to the list of its own poolIndex, so a later obtain with that
        // index hands it out again.
        this.pools.get(particle.poolIndex-1).add(particle);
    }

    public void clear() {

        for (int i = 0; i < this.pools.size(); i++) {
            ArrayList<Particle> pool = this.pools.get(i);
            for (int j = 0; j < pool.size(); j++) pool.get(j).release();
        }

        for (int i = 0; i < this.active.size(); i++) this.active.get(i).release();

        this.lastObtained = null;
        this.currentPool  = null;
        this.active       = null;
        // Every later call on this pool dereferences a null list.
        this.pools        = null;
    }

    @Override
    public String toString() {
        int unlockedCount = 0;

        for (int i = 0; i < this.pools.size(); i++) {
            unlockedCount += this.pools.get(i).size();
        }

        // Idle particles are reported as unlocked and active ones as locked; for example, 3 idle
        // and 2 active give "unlocked: 3 (from 1 arrays); locked: 2".
        return "unlocked: " + unlockedCount +
               " (from " + this.pools.size() + " arrays);" +
               " locked: " + this.active.size();
    }
}
