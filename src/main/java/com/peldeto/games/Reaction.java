package com.peldeto.games;

import java.util.ArrayList;
import java.util.Random;

/** Tap the stars before they fade; rated by hits. */
public class Reaction {
    public static class Star { public float x,y,life; public boolean alive=true; }
    public final ArrayList<Star> stars = new ArrayList<>();
    public int hits=0, misses=0, total=10, spawned=0;
    public float timeLeft=20; public boolean finished=false;
    final Random rnd;
    public Reaction(long seed){ rnd=new Random(seed); spawn(); }
    public void spawn(){
        if(spawned>=total) return;
        Star s=new Star(); s.x=0.14f+rnd.nextFloat()*0.72f; s.y=0.16f+rnd.nextFloat()*0.66f; s.life=2.2f; stars.add(s); spawned++;
    }
    public void update(float dt){
        if(finished) return;
        timeLeft-=dt;
        for(int i=0;i<stars.size();i++){ Star s=stars.get(i); if(!s.alive) continue; s.life-=dt; if(s.life<=0){ s.alive=false; misses++; } }
        boolean ticking=false; for(Star s:stars) if(s.alive) ticking=true;
        // A star spawns only when none is alive, so at most one shows at a time; the new one
        // keeps the round going.
        if(!ticking && spawned<total){ spawn(); ticking=true; }
        // Ten stars living 2.2 each add up to 22, past timeLeft's 20, so untapped rounds end on
        // time.
        if(timeLeft<=0 || (spawned>=total && !ticking)) finished=true;
    }
    public boolean tap(float nx,float ny){
        for(int i=stars.size()-1;i>=0;i--){
            Star s=stars.get(i); if(!s.alive) continue;
            float dx=s.x-nx, dy=s.y-ny;
            // A squared distance under 0.006 means within about 0.077 of the centre.
            if(dx*dx+dy*dy < 0.006f){ s.alive=false; hits++; return true; }
        }
        // Misses count both empty taps and expired stars.
        misses++; return false;
    }
    /**
     * 9+ hits give 3, 6 to 8 give 2, 3 to 5 give 1.
     */
    public int stars3(){ return hits>=9?3:hits>=6?2:hits>=3?1:0; }
}
