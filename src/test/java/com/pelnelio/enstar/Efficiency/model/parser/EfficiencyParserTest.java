/*
 * Unit-checks EfficiencyParser on hand-written JSON bodies. The like answer is read with the
 * LikeSavingTip key and the program list with GetEnergyEfficiency, each cast from the AppData that
 * parseApiResponse returns. The assertions pin down how flags, missing fields and order are read,
 * which callers of the parser rely on.
 */
package com.pelnelio.enstar.Efficiency.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.Efficiency.model.constant.EfficiencyConstant;
import com.pelnelio.enstar.Efficiency.model.data.LikeCountParse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.AccountProfile;

/** The rules EfficiencyParser applies to the like and program answers. */
@RunWith(RobolectricTestRunner.class)
public class EfficiencyParserTest {

    @Test
    public void likesAreReadFromTheirFlagsAndProgramsKeepTheirServerOrder() {
        // One parser reads all three bodies; the second argument chooses how each body is read.
        EfficiencyParser parser = new EfficiencyParser();
        LikeCountParse liked = (LikeCountParse) parser.parseApiResponse("{\"objEfficienncyLikeCount\":[{\"Status1\":\"1\",\"PromotionID\":\"EP-1\","
                + "\"UpdatedCount\":\"2\",\"IsLike\":true}]}", EfficiencyConstant.LikeSavingTip).getData();
        // IsLike as the JSON boolean true reads as liked, and the first element of the
        // objEfficienncyLikeCount array becomes the single record.
        assertTrue(liked.getObjEfficienncyLikeCount().isLike());
        assertEquals("2", liked.getObjEfficienncyLikeCount().getUpdatedCount());
        // "True" is no like: the flag is read case-sensitively; a missing message list stays null.
        LikeCountParse notLiked = (LikeCountParse) parser.parseApiResponse("{\"objEfficienncyLikeCount\":[{\"IsLike\":\"True\"}]}",
                EfficiencyConstant.LikeSavingTip).getData();
        assertFalse(notLiked.getObjEfficienncyLikeCount().isLike());
        // With no Status1 field, the flag reads as false.
        assertFalse(notLiked.getObjEfficienncyLikeCount().isStatus1());
        assertNull(notLiked.getObjEfficienncyMessage());

        @SuppressWarnings("unchecked")
        List<AccountProfile> programs = (List<AccountProfile>) parser.parseApiResponse("{\"EfficiencyData\":[{\"PromotionId\":\"EP-4\",\"Title\":\"B\","
                + "\"CategoryName\":\"REBATE\",\"IsDRProgram\":\"True\"},{\"PromotionId\":\"EP-1\",\"Title\":\"A\",\"IsExternal\":\"yes\"}]}",
                EfficiencyConstant.GetEnergyEfficiency).getData();
        // Programs keep the body's order, EP-4 before EP-1, and are not sorted by id or title.
        assertEquals("EP-4", programs.get(0).getPromotionId());
        assertEquals("REBATE", programs.get(0).getCategoryName());
        // Unlike IsLike, IsDRProgram given as the string "True" reads as true.
        assertTrue(programs.get(0).isDrProgram());
        // The body has no priority field, yet the second program's priority is 2, matching its
        // place in the list.
        assertEquals(2, programs.get(1).getPriority());
        // An IsExternal value of "yes" is read as "False".
        assertEquals("False", programs.get(1).getExternal());
        // A body without EfficiencyData gives an empty list.
        assertTrue(((List<?>) parser.parseApiResponse("{}", EfficiencyConstant.GetEnergyEfficiency).getData()).isEmpty());
    }
}
