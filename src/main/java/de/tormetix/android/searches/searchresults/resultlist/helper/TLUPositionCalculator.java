/*
 * Works out the row at which each of the two TLU ads is inserted in a result list of TeilnehmerDTO
 * entries. The first position must be computed before the second, because the second call takes it
 * as input and keeps a minimum gap of DIFF_FIRST_SECOND_TLU rows to it. A position of -1 means the
 * ad is not placed. Without ranking, fixed rows are used. With ranking, leading subscribers at or
 * below a ranking threshold push the ad further down. Each visible PPA/MTT row or teaser row then
 * adds one more row.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

public class TLUPositionCalculator {
    private static final int MIN_POS_FIRST_RANKING_TLU = 1;
    private static final int MIN_POS_SECOND_RANKING_TLU = 5;
    private static final int POS_FIRST_TLU = 2;
    private static final int POS_SECOND_TLU = 4;
    /**
     * Smallest gap between the first and second TLU. With the first at 3, the second is never
     * placed before 7.
     */
    private static final int DIFF_FIRST_SECOND_TLU = 4;
    /**
     * Ranking threshold for the first TLU. Counting stops at the first subscriber whose ranking is
     * greater than this, so only the leading run of subscribers at or below it is counted.
     */
    private static final int FIRST_TLU_RANKING = -5800;
    private static final int SECOND_TLU_RANKING = -5000;

    /**
     * Returns POS_FIRST_TLU plus the extra rows, so 2 becomes 4 when both a PPA/MTT row and a
     * teaser are shown.
     */
    public static int calculateFirstPositionWithoutRanking(boolean ppaOrMttExists, boolean teaserExist) {
        return updatePosition(ppaOrMttExists, teaserExist, POS_FIRST_TLU);
    }

    public static int calculateSecondPositionWithoutRanking(boolean ppaOrMttExists, boolean teaserExist) {
        return updatePosition(ppaOrMttExists, teaserExist, POS_SECOND_TLU);
    }

    public static int calculateFirstPositionWithRanking(List<TeilnehmerDTO> listWithCurrentSubscriber,
                                                        boolean firstTLUExists,
                                                        boolean ppaOrMttExists,
                                                        boolean teaserExists,
                                                        boolean relevanceSorted) {
        if (!firstTLUExists) {
            return -1;
        }
        // Holds 1, used as the lower bound and also as the position returned when the list is not
        // sorted by relevance.
        int firstTluRankingAtPosition = MIN_POS_FIRST_RANKING_TLU;
        if (!relevanceSorted) {
            return firstTluRankingAtPosition;
        }
        int ranking = 0;
        for (TeilnehmerDTO teilnehmerDTO : listWithCurrentSubscriber) {
            if (teilnehmerDTO.getSuche().getRanking() > FIRST_TLU_RANKING) {
                break;
            }
            ranking++;
        }
        // Clamps to at least 1. If the very first subscriber is already above the threshold, the
        // count is 0 and the ad goes to 1.
        firstTluRankingAtPosition = (ranking >= firstTluRankingAtPosition) ? ranking : firstTluRankingAtPosition;
        firstTluRankingAtPosition = updatePosition(ppaOrMttExists, teaserExists, firstTluRankingAtPosition);
        // positions from 12 on are moved back by one row
        if (firstTluRankingAtPosition >= 12) {
            firstTluRankingAtPosition++;
        }
        return firstTluRankingAtPosition;
    }

    public static int calculateSecondPositionWithRanking(List<TeilnehmerDTO> listWithCurrentSubscriber,
                                                         int firstTLUPosition, boolean secondTLUExists,
                                                         boolean ppaOrMttExists, boolean teaserExists,
                                                         boolean relevanceSorted) {
        // Starts at 1 when a first TLU is placed, so that ad's row is counted ahead of the
        // subscribers.
        int ranking = 0;
        if (firstTLUPosition != -1) {
            ranking++;
        }
        // Fewer than POS_SECOND_TLU (4) subscribers means no second TLU, whatever secondTLUExists
        // says.
        boolean twoTLUExists = listWithCurrentSubscriber.size() >= POS_SECOND_TLU;
        if (!twoTLUExists || !secondTLUExists) {
            return -1;
        }
        int secondTluRankingAtPosition = MIN_POS_SECOND_RANKING_TLU;
        if (!relevanceSorted) {
            return secondTluRankingAtPosition;
        }
        for (TeilnehmerDTO teilnehmerDTO : listWithCurrentSubscriber) {
            if (teilnehmerDTO.getSuche().getRanking() > SECOND_TLU_RANKING) {
                break;
            }
            ranking++;
        }
        // Without a first TLU, the second is never placed above MIN_POS_SECOND_RANKING_TLU (5).
        if (firstTLUPosition == -1 && ranking < secondTluRankingAtPosition) {
            ranking = secondTluRankingAtPosition;
        }
        // When the gap to the first TLU is too small, the position is set to exactly first + 4
        // without the PPA/teaser and row-12 adjustments, since the first position already includes
        // them. Example: first at 3 and a count of 5 give 7.
        if (ranking < firstTLUPosition + DIFF_FIRST_SECOND_TLU) {
            ranking = firstTLUPosition + DIFF_FIRST_SECOND_TLU;
        } else {
            ranking = updatePosition(ppaOrMttExists, teaserExists, ranking);
            // positions from 12 on are moved back by one row
            if (ranking >= 12) {
                ranking++;
            }
        }
        if (!hasEnoughResultsForSecondTLU(ranking, listWithCurrentSubscriber, firstTLUPosition, ppaOrMttExists, teaserExists)) {
            return -1;
        }
        return ranking;
    }

    /**
     * Only a position exactly DIFF_FIRST_SECOND_TLU rows after the first is checked. For it, the
     * list size plus one for each PPA/MTT row, teaser and row-12 bump, minus the first position,
     * must not be 0. Example: first at 2 with only two rows counted gives 0, so the call returns
     * false.
     */
    private static boolean hasEnoughResultsForSecondTLU(int secondTLUPosition,
                                                        List<TeilnehmerDTO> listWithCurrentSubscriber,
                                                        int firstTLUPosition, boolean ppaOrMttExists, boolean teaserExists) {
        boolean adjustedPosition = secondTLUPosition >= 12;
        if (secondTLUPosition != firstTLUPosition + DIFF_FIRST_SECOND_TLU) {
            return true;
        }
        return listWithCurrentSubscriber.size() + (ppaOrMttExists ? 1 : 0) + (teaserExists ? 1 : 0) +
                (adjustedPosition ? 1 : 0) - firstTLUPosition != 0;
    }

    /**
     * Only these three vendor ids take the ranking-based path in TLUViewHelper. Any other id gets
     * the fixed positions.
     */
    public static boolean needSubscriberListWithRankings(int currentVendorId) {
        return currentVendorId == 102 || currentVendorId == 122
                || currentVendorId == 1120;
    }

    /**
     * Each visible PPA/MTT row and teaser row moves the start position down by one row, for
     * example 4 becomes 6 when both are visible.
     */
    private static int updatePosition(boolean ppaOrMttExists, boolean teaserExists, int startPosition) {
        if (ppaOrMttExists) {
            startPosition++;
        }
        if (teaserExists) {
            startPosition++;
        }
        return startPosition;
    }
}
