// Stand-in for Minecraft 1.21.1's Scoreboard (net.minecraft.scoreboard.Scoreboard, intermediary class_269).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Objectives, teams and each score holder's scores. */
public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamsByScoreHolder = new HashMap<>();
    private final Map<String, Map<class_266, int[]>> scores = new HashMap<>();

    public class_266 method_1170(String name) { return objectives.get(name); }  // getNullableObjective

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType, boolean displayAutoUpdate,
            Object numberFormat) {  // addObjective
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        class_266 objective = new class_266(this, name, criterion, displayName, renderType, displayAutoUpdate, numberFormat);
        objectives.put(name, objective);
        return objective;
    }

    public void method_1194(class_266 objective) {  // removeObjective
        objectives.remove(objective.method_1113());
        scores.values().forEach(m -> m.remove(objective));
    }

    public Collection<class_266> method_1151() { return objectives.values(); }  // getObjectives

    /**
     * The returned access only reads and writes the shared cell; unlike Minecraft's, setting a
     * score here never checks the criterion's read-only flag or reports the change to the
     * scoreboard.
     */
    public class_9014 method_1180(class_9015 holder, class_266 objective) {  // getOrCreateScore
        int[] cell = scores.computeIfAbsent(holder.method_5820(), k -> new HashMap<>()).computeIfAbsent(objective, o -> new int[1]);
        return new class_9014() {
            @Override
            public int method_55409() { return cell[0]; }

            @Override
            public void method_55410(int score) { cell[0] = score; }
        };
    }

    public class_9013 method_55430(class_9015 holder, class_266 objective) {  // getScore
        Map<class_266, int[]> m = scores.get(holder.method_5820());
        if (m == null || !m.containsKey(objective)) return null;
        int value = m.get(objective)[0];
        return new class_9013() {
            @Override
            public int method_55397() { return value; }

            @Override
            public boolean method_55398() { return false; }
        };
    }

    public class_268 method_1153(String name) { return teams.get(name); }  // getTeam

    public class_268 method_1171(String name) {  // addTeam
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        class_268 team = new class_268(this, name);
        teams.put(name, team);
        return team;
    }

    public void method_1191(class_268 team) {  // removeTeam
        teams.remove(team.method_1197());
        new ArrayList<>(team.method_1204()).forEach(teamsByScoreHolder::remove);
    }

    public boolean method_1172(String holder, class_268 team) {  // addScoreHolderToTeam
        if (teamsByScoreHolder.get(holder) != null) method_1157(holder, teamsByScoreHolder.get(holder));
        teamsByScoreHolder.put(holder, team);
        return team.method_1204().add(holder);
    }

    public void method_1157(String holder, class_268 team) {  // removeScoreHolderFromTeam
        if (teamsByScoreHolder.get(holder) != team) throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.method_1197() + "'.");
        teamsByScoreHolder.remove(holder);
        team.method_1204().remove(holder);
    }

    public class_268 method_1164(String holder) { return teamsByScoreHolder.get(holder); }  // getScoreHolderTeam

    public Collection<class_268> method_1159() { return teams.values(); }  // getTeams
}
