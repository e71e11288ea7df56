/*
 * Builds the list of candidate plans for one renderer's track group from the given per-track
 * support values.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public interface CandidateFactory {

    ImmutableList createPlans(int rendererIndex, TrackGroupInfo group, int[] supports);

}
