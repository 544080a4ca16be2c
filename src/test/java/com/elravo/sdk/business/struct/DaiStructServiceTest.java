/*
 * Tests DaiStructService's policy matching: each test writes one slot's config, prepares the slot
 * and checks matchPolicy. That call gives a policy id, 0 for no match, or -1 for an ad without a
 * struct when noah_walleinfo_null_approve is 0. filterMatched removes matched adapters from the
 * list in place and maps each to its id, or returns null and leaves the list untouched when the
 * slot's enable flag is 0.
 */
package com.elravo.sdk.business.struct;

import static com.elravo.sdk.business.struct.StructTestSupport.adapter;
import static com.elravo.sdk.business.struct.StructTestSupport.setConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elravo.sdk.business.adn.adapter.AdnAdapter;
import com.elravo.sdk.business.engine.SlotEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaiStructServiceTest {

    private final DaiStructService service = DaiStructService.getInstance();

    /**
     * Sets one slot's config, with the service enabled, and prepares its matcher.
     */
    private SlotEngine prepared(String slotKey, String settings, String filterRule) throws Exception {
        // Non-empty settings must end with a comma, because they are spliced in just before the
        // filter rule key.
        setConfig("{" + slotKey + ":{noah_walleinfo_enable_v2:1," + settings + "noah_walleinfo_filter_rule:" + filterRule + "}}");
        SlotEngine engine = new SlotEngine(slotKey, "app");
        service.prepare(engine);
        return engine;
    }

    @Test
    public void preparedSlotMatchesPolicyAndUnpreparedSlotDoesNot() throws Exception {
        // Policy 7 has only the keyword loan, so "fast loan" matches and "news" does not.
        SlotEngine engine = prepared("match", "", "[{id:7,key_words:['loan']}]");
        AdnAdapter hit = adapter(engine, 5, "a1", "fast loan");

        assertEquals(7, service.matchPolicy(hit));
        assertTrue(service.isMatched(hit));
        assertFalse(service.isMatched(adapter(engine, 5, "a2", "news")));
        // The same title on a slot never passed to prepare gets 0.
        assertEquals(0, service.matchPolicy(adapter(new SlotEngine("neverPrepared", "app"), 5, "a3", "fast loan")));
    }

    @Test
    public void filterMatchedRemovesMatchedAdaptersAndSkipsDisabledSlot() throws Exception {
        SlotEngine engine = prepared("filter", "", "[{id:3,key_words:['loan']}]");
        AdnAdapter hit = adapter(engine, 5, "a1", "loan");
        AdnAdapter kept = adapter(engine, 5, "a2", "news");
        List<AdnAdapter> list = new ArrayList<>(Arrays.asList(hit, kept));

        Map<AdnAdapter, Integer> removed = service.filterMatched(engine, list);

        assertEquals(Arrays.asList(kept), list);
        assertEquals(1, removed.size());
        assertEquals(Integer.valueOf(3), removed.get(hit));

        // Only the enable flag changes, with no new prepare, and filterMatched then returns null
        // and removes nothing.
        setConfig("{filter:{noah_walleinfo_enable_v2:0}}");
        List<AdnAdapter> whole = new ArrayList<>(Arrays.asList(hit, kept));
        assertNull(service.filterMatched(engine, whole));
        assertEquals(2, whole.size());
    }

    @Test
    public void adIdRulesComeBeforeStructAndWinOverPolicies() throws Exception {
        // The ad-id policies test the adapter's asset id, even for an ad with no struct; adn or
        // adns limit the adn ids they apply to.
        SlotEngine engine = prepared("adId", "", "[{id:1,key_words:['loan']},"
                + "{id:2,ad_ids:['x1'],adn:5},{id:3,ad_ids:['x2'],adns:[6,7]},{id:4,ad_ids:['x3']},"
                + "{id:5,ad_ids:['x4'],adn:8,adns:['bad']}]");

        // Both policy 1, by keyword, and policy 2, by ad id, match; 2 wins though 1 comes first in
        // the config.
        assertEquals(2, service.matchPolicy(adapter(engine, 5, "x1", "loan")));
        assertEquals(2, service.matchPolicy(adapter(engine, 5, "x1", null)));
        assertEquals(1, service.matchPolicy(adapter(engine, 9, "x1", "loan")));
        assertEquals(3, service.matchPolicy(adapter(engine, 6, "x2", "news")));
        assertEquals(0, service.matchPolicy(adapter(engine, 7, "x2", "news")));
        assertEquals(4, service.matchPolicy(adapter(engine, 9, "x3", "news")));
        // adns that cannot be read fall back to adn
        assertEquals(5, service.matchPolicy(adapter(engine, 8, "x4", "news")));
        // The fallback adn 8 still limits policy 5, so x4 on adn 9 gets 0.
        assertEquals(0, service.matchPolicy(adapter(engine, 9, "x4", "news")));
    }

    @Test
    public void firstPolicyInConfigOrderWinsAndEmptyPolicyNeverMatches() throws Exception {
        // {id:9} has no rule values and never matches; of the others, the first in config order
        // that matches wins, so "fast loan" gets 1, not 2.
        SlotEngine engine = prepared("order", "", "[{id:9},{id:1,key_words:['fast']},{id:2,key_words:['loan']}]");

        assertEquals(1, service.matchPolicy(adapter(engine, 5, "a1", "fast loan")));
        assertEquals(2, service.matchPolicy(adapter(engine, 5, "a2", "loan")));
    }

    @Test
    public void missingStructFollowsNullApprove() throws Exception {
        SlotEngine approve = prepared("nullApprove", "noah_walleinfo_null_approve:1,", "[{id:1,key_words:['loan']}]");
        // With null approve at 1, an adapter whose ad has no struct passes with 0.
        assertEquals(0, service.matchPolicy(adapter(approve, 5, "a1", null)));

        SlotEngine deny = prepared("nullDeny", "noah_walleinfo_null_approve:0,", "[{id:1,key_words:['loan']}]");
        AdnAdapter noStruct = adapter(deny, 5, "a1", null);
        // With it at 0 the same ad gets -1, and filterMatched removes it and records -1.
        assertEquals(-1, service.matchPolicy(noStruct));
        List<AdnAdapter> list = new ArrayList<>(Arrays.asList(noStruct));
        assertEquals(Integer.valueOf(-1), service.filterMatched(deny, list).get(noStruct));
        assertTrue(list.isEmpty());
    }

    @Test
    public void skippedAdnIsNeverMatched() throws Exception {
        SlotEngine engine = prepared("skip", "noah_walleinfo_skip_adns:'8, 5',", "[{id:1,key_words:['loan'],ad_ids:['x1']}]");

        // The skip list "8, 5" is split and trimmed, so adn 5 is exempt even from its ad id, while
        // adn 6 still hits policy 1.
        assertEquals(0, service.matchPolicy(adapter(engine, 5, "x1", "loan")));
        assertEquals(1, service.matchPolicy(adapter(engine, 6, "x1", "loan")));
    }

    @Test
    public void brokenFilterRuleMatchesNothing() throws Exception {
        SlotEngine engine = prepared("broken", "", "'[{id:1,key_words:[\"loan\"]},{id:2'");

        // The rule value is a quoted string holding a cut-off array, so no policy is read, not
        // even the complete first one, and a matching title gets 0.
        assertEquals(0, service.matchPolicy(adapter(engine, 5, "a1", "loan")));
    }
}
