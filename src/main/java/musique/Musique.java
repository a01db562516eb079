/*
 * Mutable value holder for one entry of the track list; the constructor copies its arguments into
 * public fields, which callers read and may change directly.
 */
package musique;

/**
 * One track of the player's list: its number, title, year line, image and clip.
 */
public class Musique {

    public int id;
    public String nom;
    public String annee;
    public int image;
    public int song_ref;

    public Musique(int id, String nom, String annee, int image, String op, int song_ref) {
        this.id = id;
        this.nom = nom;
        this.annee = annee;
        this.image = image;
        this.song_ref = song_ref;
    }

}
