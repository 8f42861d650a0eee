package unnamed;

import a.a.a.f;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.schedule.UpdateDialog;

import p.l;
import p.r.b.b;
import p.r.c.i;
import p.r.c.j_2;

public final class GlobalUpdateAction extends j_2 implements b {
    public GlobalUpdateAction(int param, Object receiver) {
        super(1);
        this.param = param;
        this.receiver = receiver;
    }

    public final int param;
    public final Object receiver;

    @Override
    public final Object a(Object it) {
        switch (this.param) {
            case 0:
                if (((f) it) == null) i.a("it");
                Intent intent = new Intent("android.intent.action.VIEW");

                // ACTION_VIEW with BROWSABLE hands the update URL to an app that can open it;
                // startActivity throws ActivityNotFoundException if none exists.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(((UpdateDialog) this.receiver).updateInfo.URL));
                ((UpdateDialog) this.receiver).parent.context.startActivity(intent);
                return l.a;
            case 1:
                if (((f) it) == null) i.a("it");
                ((UpdateDialog) this.receiver).parent.viewModel.getTip().a("已取消更新");
                return l.a;
            case 2:
                if (((f) it) == null) i.a("it");
                ((UpdateDialog) this.receiver).parent.viewModel.getTip().a("已忽略此次更新");
                SharedPreferences.Editor edit = ((UpdateDialog) this.receiver).parent.context.getSharedPreferences("Options", Context.MODE_PRIVATE).edit();

                // parseInt throws NumberFormatException for a non-numeric code; the tip is already
                // shown by then, but nothing is stored.
                edit.putInt("myCode", Integer.parseInt(((UpdateDialog) this.receiver).updateInfo.getCODE()));
                edit.apply();
                return l.a;
        }
        throw null;
    }
}
