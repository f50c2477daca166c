/*
 * Plays one looping MIDI track at a time, chosen by index into sounds, a table of resource path
 * and content type pairs with a parallel players array of MMAPI Players created on demand. play
 * stops every player first, then starts the chosen one only when mode is 1 and GameCanvas.volume
 * is non-zero, building missing players through loadPlayers.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

class SoundPlayer {

    public String sounds[][] = { {"/sound/0.mid","audio/midi"},     {"/sound/1.mid","audio/midi"}
                                ,{"/sound/2.mid","audio/midi"},     {"/sound/3.mid","audio/midi"}
                                ,{"/sound/4.mid","audio/midi"},     {"/sound/5.mid","audio/midi"}
                                ,{},                                {}
                                ,{},                                {}
                                ,{},                                {}
                                ,{},                                {}
                                ,{"/sound/14.mid","audio/midi"},    {"/sound/15.mid","audio/midi"}
                                ,{"/sound/16.mid","audio/midi"}};

    public Player[] players = new Player[sounds.length];

    GameCanvas canvas;

    public SoundPlayer(GameCanvas canvas)
    {
        this.canvas = canvas;
    }

    public void loadPlayers() //load and initialize all of sounds.
    {
        for (int i = 0; i < sounds.length; i++)
        {
            // Rows 6 to 13 are empty arrays, so reading sounds[i][0] for them would throw; a
            // player that failed to be created stays null and is tried again on the next call.
            if ((i < 6 || i > 13) && players[i] == null)
            {
                try
                {
                    players[i] = Manager.createPlayer(this.getClass().getResourceAsStream(sounds[i][0]), sounds[i][1]);
                }
                catch(MediaException e)
                {
                }
                catch(IOException e)
                {
                }
            }
        }
    }

    public void play(int i, int mode) //mode=0: stop only, mode=1: play looping
    {
        stopAll(mode);
        if(GameCanvas.volume==0)
          return;
        System.out.println("kind===============" + i);
        if(mode==0){return;}
       if(mode == 1)
       {
           if (players[i] == null)
                   loadPlayers();
           // If creation failed again, nothing plays and no error reaches the caller.
           if (players[i] == null)
                   return;
           players[i].setLoopCount(-1);
           try
           {
               players[i].prefetch();
               ((VolumeControl) players[i].getControl("VolumeControl")).setLevel(GameCanvas.volume*20);  //设置音量
               players[i].start();
           }
           catch(MediaException e)
           {
           }
       }
    }

    public void stopAll(int mode) //stop all sounds.
    {
        System.out.println("stopstopstopstopstopstopstopstopstopstopstopstopstopstopstopstop");
        for (int i = 0; i < sounds.length; i++)
        {
            try
            {
                if(players[i] != null)
                    players[i].stop();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
