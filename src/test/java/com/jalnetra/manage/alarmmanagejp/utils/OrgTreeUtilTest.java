/*
 * Checks how OrgTreeUtil turns flat lists into TreeNode forests. Orgs nest under their parentId,
 * and an org whose parent is missing from the list becomes a root. Children keep the input order,
 * and search results follow the same rule. In device trees an org's sub-orgs come before its own
 * cameras, and cameras are leaves.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalnetra.manage.alarmmanagejp.bean.DeviceBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import tellh.com.recyclertreeview_lib.TreeNode;

public class OrgTreeUtilTest {
    /**
     * Built with null, which the three tree methods tolerate, as these tests show.
     */
    private final OrgTreeUtil util = new OrgTreeUtil(null);

    private static OrgTreeBean.OrgListBean org(long id, long parentId) {
        // Only id and parentId vary between test orgs; the name is derived from the id.
        return new OrgTreeBean.OrgListBean(id, "org" + id, parentId, 2, "", 0, false);
    }

    /**
     * Maps each node back to its org id, so a whole level can be compared as one list.
     */
    private static List<Long> ids(List<?> nodes) {
        List<Long> ids = new ArrayList<>();
        for (Object node : nodes) ids.add(((OrgTreeBean.OrgListBean) ((TreeNode) node).getContent()).id);
        return ids;
    }

    @Test
    public void orgsNestUnderTheirParentAndOrgsWithoutParentInTheListAreTopLevel() {
        // the full tree below the user's org 2, in the server's order
        List<TreeNode> tree = util.getTreeNodes(Arrays.asList(org(2, 1), org(4, 2), org(7, 2), org(8, 7), org(5, 2)));
        // Org 2's parent 1 is absent from the list, so org 2 is the single root even though it is
        // not first by id.
        assertEquals(Arrays.asList(2L), ids(tree));
        List<?> below = tree.get(0).getChildList();
        // Children follow input order (4, 7, 5) rather than being sorted by id.
        assertEquals(Arrays.asList(4L, 7L, 5L), ids(below));
        assertEquals(Arrays.asList(8L), ids(((TreeNode) below.get(1)).getChildList()));
        // Org 4 has no children in the list, so its node is a leaf.
        assertTrue(((TreeNode) below.get(0)).isLeaf());

        // a search answer holds only the matching orgs: each one without its parent is shown at the top
        List<TreeNode> found = util.getSearchNodes(Arrays.asList(org(4, 2), org(6, 3), org(9, 6)));
        // The parents of orgs 4 and 6 (orgs 2 and 3) are absent, so both become roots. The parent
        // of org 9 is org 6, which is present, so org 9 nests under it.
        assertEquals(Arrays.asList(4L, 6L), ids(found));
        assertEquals(Arrays.asList(9L), ids(found.get(1).getChildList()));
    }

    @Test
    public void camerasHangUnderTheirOrgAfterItsSubOrgs() {
        DeviceBean.TreeListBean top = new DeviceBean.TreeListBean();
        top.setId(1);
        top.setParentId(0L);
        DeviceBean.TreeListBean project = new DeviceBean.TreeListBean();
        project.setId(4);
        project.setParentId(1L);
        DeviceBean.TreeListBean.CameraListBean hall = new DeviceBean.TreeListBean.CameraListBean();
        DeviceBean.TreeListBean.CameraListBean gate = new DeviceBean.TreeListBean.CameraListBean();
        top.setCameraList(Arrays.asList(hall));
        project.setCameraList(Arrays.asList(gate));

        // The parent id of top is 0, which is not in the list, so top is the only root.
        List<TreeNode> tree = util.getTreeDeviceNodes(Arrays.asList(top, project));
        assertEquals(1, tree.size());
        List<?> below = tree.get(0).getChildList();
        assertEquals(2, below.size());
        // The sub-org node comes before top's own camera node, though top's camera list was set
        // first.
        assertSame(project, ((TreeNode) below.get(0)).getContent());
        assertSame(hall, ((TreeNode) below.get(1)).getContent());
        TreeNode camera = (TreeNode) ((TreeNode) below.get(0)).getChildList().get(0);
        assertSame(gate, camera.getContent());
        // A camera becomes a leaf node whose content is the camera bean itself.
        assertTrue(camera.isLeaf());
    }
}
