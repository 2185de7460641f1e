package cn.org.bjca.signet.component.core.bean.params;

/** An enterprise seal of the server's list: its name and the id of its image. */
public class EnterpriseSeal {
    private String imageID;
    private String name;

    public String getImageID() {
        return imageID;
    }

    public String getName() {
        return name;
    }
}
