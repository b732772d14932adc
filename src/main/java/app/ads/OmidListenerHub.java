/*
 * Implements Omid by passing each friendly-obstruction call to every OmidListener in its list, in
 * list order. It keeps no obstruction state of its own.
 */
package app.ads;

import com.theoplayer.android.api.ads.Omid;
import com.theoplayer.android.api.ads.OmidFriendlyObstruction;
import com.theoplayer.android.internal.omid.OmidListener;

import java.util.ArrayList;
import java.util.Iterator;

public class OmidListenerHub implements Omid {

    /**
     * Starts empty, and when it holds no listeners both Omid calls do nothing.
     */
    private ArrayList<OmidListener> listeners;

    public OmidListenerHub() {
        super();
        this.listeners = new ArrayList<>();
    }

    @Override
    public void addFriendlyObstruction(OmidFriendlyObstruction obstruction) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((OmidListener) iterator.next()).onFriendlyObstructionAdded(obstruction);
        }
    }

    @Override
    public void removeAllFriendlyObstructions() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((OmidListener) iterator.next()).onFriendlyObstructionsRemoved();
        }
    }
}
